/*
 * Runs when one entry of a choice list is picked. It stores the entry's index in a Compose int
 * state, reports the index and the entry to a callback, then sets a Boolean state to false.
 */
package dorveno.components;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotMutableIntStateImpl;

import com.salesforce.android.smi.network.data.domain.prechat.choicelist.ChoiceListValue;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ChoiceListSelectAction implements Function0 {
    public final List choices;
    public final ChoiceListValue choice;
    public final Function2 onSelect;
    public final MutableIntState selectedIndex;
    public final MutableState expanded;

    public ChoiceListSelectAction(List list, ChoiceListValue choiceListValue, Function2 function2, MutableIntState mutableIntState, MutableState mutableState) {
        this.choices = list;
        this.choice = choiceListValue;
        this.onSelect = function2;
        this.selectedIndex = mutableIntState;
        this.expanded = mutableState;
    }

    @Override
    public final Object invoke() {
        List list = this.choices;
        ChoiceListValue choiceListValue = this.choice;
        // indexOf compares with equals and gives -1 when the choice is absent. With choices [A, B,
        // C] and choice B it gives 1, so onSelect receives (1, B).
        int indexOf = list.indexOf(choiceListValue);
        ((SnapshotMutableIntStateImpl) this.selectedIndex).j(indexOf);
        Integer valueOf = Integer.valueOf(list.indexOf(choiceListValue));
        this.onSelect.invoke(valueOf, choiceListValue);
        // This runs last, after the callback has already seen the selection.
        this.expanded.setValue(Boolean.FALSE);
        return Unit.a;
    }
}
