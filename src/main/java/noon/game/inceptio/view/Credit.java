/*
 * Holds a credit's main text and its elements as one display string. The list constructor joins
 * element labels with ", ", so labels Fire and Water give "Fire, Water", and an empty list gives
 * an empty string.
 */
package noon.game.inceptio.view;

import java.util.List;

import noon.game.inceptio.model.Element;

public class Credit {

	public String main;
	public String elements;
	
	public Credit(String main,String elements) {
		this.main = main;
		this.elements = elements;
	}
	
	public Credit(List<Element> elements,String main) {
		this.main = main;
		StringBuilder builder = new StringBuilder();
		for (Element elem : elements) {
			if (builder.length()>0)
				builder.append(", ");
			builder.append(elem.label);
		}
		this.elements = builder.toString();
	}
	
}
