/*
 * Serializable data holder for a full game definition: texts, time limit, level, credits,
 * category, author and version. Start, end and failure elements are kept as names, while
 * allElements holds Element objects and combinations holds Combination objects. toString returns
 * only the name.
 */
package noon.game.inceptio.model.json;

import java.io.Serializable;
import java.util.List;

import noon.game.inceptio.model.Game;

public class CompleteGame implements Serializable {

	private static final long serialVersionUID = 5522376605404584841L;

	public String name;

	public Long id;

	public String title;

	public String description;

	public String introduction;

	public String success;

	public long timeLimit;

	public String backgroundCredits;

	public Integer displayOrder;

	public Game.Level level;

	public List<String> startElements;

	public List<Element> allElements;

	public List<String> endElements;

	public List<String> failureElements;

	public List<Combination> combinations;

	public String category;

	public String author;

	public Boolean premium;

	public Integer version;

	public CompleteGame() {
	}

	@Override
	public String toString() {
		return name;
	}

}
