package com.salesforce.android.smi.network.data.domain.prechat.choicelist

import com.salesforce.android.smi.network.data.domain.prechat.PreChatField

/** A pre-chat field whose input is one value of [choiceList]. */
interface ChoiceListField : PreChatField {
    val choiceListId: String
    var choiceList: ChoiceList
}
