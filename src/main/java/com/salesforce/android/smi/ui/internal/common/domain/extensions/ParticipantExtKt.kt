/*
 * Joins the subjects of a participant list into one comma-separated string, with no spaces.
 */
package com.salesforce.android.smi.ui.internal.common.domain.extensions

import com.salesforce.android.smi.network.data.domain.participant.Participant
import java.util.ArrayList

internal fun ArrayList<Participant>.joinParticipants(): String = this.joinToString(",") { it.subject }
