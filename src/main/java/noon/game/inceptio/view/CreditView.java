/*
 * Shows a Credit in an inflated layout with its main text and its element list. setCredit redraws
 * only when it gets a different object, comparing by reference. updateViews needs a non-null
 * credit, because it reads both fields.
 */
package noon.game.inceptio.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import noon.game.inceptio.Ids;
import noon.game.inceptio.Layouts;

public class CreditView extends RelativeLayout {

	private Credit credit = null;
	
	public CreditView(Context context) {
		super(context);
		init();
	}
	
	protected void init() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		inflater.inflate(Layouts.credit_view, this,true);
		this.setPadding(5, 5, 5, 5);
	}
	
	protected void updateViews() {
		
		((TextView)findViewById(Ids.CreditViewMain)).setText(credit.main);
		((TextView)findViewById(Ids.CreditViewElements)).setText(credit.elements);
		
	}
	
	public final void setCredit(Credit credit) {
		if (this.credit != credit) {
			this.credit = credit;
			updateViews();
		}
	}

}
