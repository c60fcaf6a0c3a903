/*
 * Orders combinations by their toString text, which is the same text CombinationListAdapter
 * displays, so the list reads in case-sensitive alphabetical order. The stored adapter reference
 * plays no part in the comparison.
 */
package noon.game.inceptio.view.activity;

import java.util.Comparator;

import noon.game.inceptio.model.Combination;

class CombinationComparator implements Comparator {

	final CombinationListAdapter adapter;

	CombinationComparator(CombinationListAdapter adapter) {
		this.adapter = adapter;
	}

	public int compareCombinations(Combination f1, Combination f2) {
		return f1.toString().compareTo(f2.toString());
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		// Both arguments must be Combination objects, or the casts throw ClassCastException.
		return compareCombinations((Combination) lhs, (Combination) rhs);
	}
}
