/*
 * Converts between the JSON transfer types and the app model in both directions. In JSON, games,
 * combinations and user data refer to elements by name, so the inbound methods build a
 * name-to-element map and resolve names through it, while the outbound methods write each
 * element's name back. Image URLs are never read from JSON; they are derived from ids through
 * NetworkClient. A game must be mapped before its user data, because toUserData resolves names
 * against the game's elements.
 */
package noon.game.inceptio.data;

import android.graphics.Point;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import noon.game.inceptio.model.Category;
import noon.game.inceptio.model.Combination;
import noon.game.inceptio.model.Element;
import noon.game.inceptio.model.Game;
import noon.game.inceptio.model.UserData;
import noon.game.inceptio.model.json.CompleteGame;

public class ModelMapper
{

	public static Category toCategory(final noon.game.inceptio.model.json.Category category)
	{
		final Category result = new Category();

		result.id = category.id;
		result.imageCredits = category.imageCredits;
		result.label = category.label;
		result.displayOrder = category.displayOrder;
		result.name = category.name;

		// Without an id no image URL is derived, so imageUrl stays at its default.
		if (result.id != null)
		{
			result.imageUrl = NetworkClient.categoryImageUrl(result.id);
		}

		return result;
	}

	/**
	 * Resolves input and output names through the given map, keeping their order. Any unknown name
	 * makes the whole result null, so callers can receive null entries; a null name list stays
	 * null rather than empty.
	 */
	public static Combination toCombination(noon.game.inceptio.model.json.Combination c, Map<String, Element> elements)
	{
		final Combination result = new Combination();

		result.id = c.id;
		result.author = c.author;
		result.message = c.message;

		if (c.inputElements != null)
		{
			result.inputElements = new ArrayList<Element>(c.inputElements.size());

			for (final String el : c.inputElements)
			{
				final Element element = elements.get(el);

				if (element != null)
				{
					result.inputElements.add(element);
				}
				else
				{
					Log.e("inceptio", "Unable to find input element " + el + ": cancelling...");
					return null;
				}

			}

		}

		if (c.outputElements != null)
		{
			result.outputElements = new ArrayList<Element>(c.outputElements.size());

			for (String entry : c.outputElements)
			{
				final Element element = elements.get(entry);
				if (element != null)
				{
					result.outputElements.add(element);
				}
				else
				{
					Log.e("inceptio", "Unable to find output element " + entry + " : cancelling...");
					return null;
				}
			}

		}

		return result;
	}

	/**
	 * The image URL is derived from the id when present.
	 */
	public static Element toElement(noon.game.inceptio.model.json.Element element)
	{
		final Element result = new Element();

		result.id = element.id;
		result.color = element.color;
		result.imageCredits = element.imageCredits;
		result.label = element.label;
		result.name = element.name;

		if (result.id != null)
		{
			result.imageUrl = NetworkClient.elementImageUrl(result.id);
		}

		return result;
	}

	public static Game toGame(CompleteGame game)
	{
		// Scalar fields are copied one by one; the background image URL is derived from the game
		// id.
		final Game result = new Game();

		result.id = game.id;
		result.version = game.version;
		result.level = game.level;
		result.timeLimit = game.timeLimit;
		result.name = game.name;
		result.author = game.author;
		result.premium = game.premium;
		result.title = game.title;
		result.description = game.description;
		result.introduction = game.introduction;
		result.success = game.success;
		result.backgroundCredits = game.backgroundCredits;
		result.category = game.category;
		result.displayOrder = game.displayOrder;

		if (result.id != null)
		{
			result.backgroundImageUrl = NetworkClient.backgroundUrl(result.id);
		}

		// Name-to-element index, since the start, end, failure and combination lists refer to
		// elements by name; with duplicate names the later element wins here, though both stay in
		// allElements.
		final Map<String, Element> all = new HashMap<String, Element>();

		if (game.allElements != null)
		{
			result.allElements = new ArrayList<Element>(game.allElements.size());

			for (final noon.game.inceptio.model.json.Element el : game.allElements)
			{
				Element element = toElement(el);

				if (element.id != null)
				{
					element.imageUrl = NetworkClient.elementImageUrl(element.id);
				}

				all.put(element.name, element);
				result.allElements.add(element);
			}
		}

		if (game.startElements != null)
		{
			result.startElements = new ArrayList<Element>(game.startElements.size());

			for (final String el : game.startElements)
			{
				// Unlike toCombination, an unknown name adds null here instead of failing.
				result.startElements.add(all.get(el));
			}

		}

		if (game.endElements != null)
		{
			result.endElements = new ArrayList<Element>(game.endElements.size());

			for (final String el : game.endElements)
			{
				result.endElements.add(all.get(el));
			}

		}

		if (game.failureElements != null)
		{
			result.failureElements = new ArrayList<Element>(game.failureElements.size());

			for (final String el : game.failureElements)
			{
				result.failureElements.add(all.get(el));
			}

		}

		if (game.combinations != null)
		{

			result.combinations = new ArrayList<Combination>(game.combinations.size());

			for (final noon.game.inceptio.model.json.Combination combination : game.combinations)
			{
				// A combination naming an unknown element is added as null.
				result.combinations.add(toCombination(combination, all));
			}

		}

		return result;
	}

	public static UserData toUserData(final noon.game.inceptio.model.json.UserData data, Game game)
	{

		// Null data gives null; game must not be null since its elements are read below.
		if (null == data)
		{
			return null;
		}

		final UserData result = new UserData();

		result.helpUsed = data.helpUsed;
		result.helpRefund = data.helpRefund;
		result.elapsedTime = data.elapsedTime;
		result.state = data.state;


		if (data.suggestedElements != null)
		{
			// Suggested elements are new objects from toElement, not the game's instances.
			result.suggestedElements = new HashSet<Element>(data.suggestedElements.size());

			for (final noon.game.inceptio.model.json.Element el : data.suggestedElements)
			{
				result.suggestedElements.add(toElement(el));
			}

		}

		// Built fresh per call from the game's elements; the game's own lists are not changed.
		final Map<String, Element> allElements = new HashMap<String, Element>();

		if (game.allElements != null)
		{
			for (final Element el : game.allElements)
			{
				allElements.put(el.name, el);

			}

		}

		// Suggested elements overwrite game elements of the same name, so names below resolve to
		// the suggested instance. Example: the game has Fire and the suggestions have Fire; a
		// guessed Fire maps to the suggested one.
		if (result.suggestedElements != null)
		{
			for (final Element el : result.suggestedElements)
			{
				allElements.put(el.name, el);

			}

		}


		if (data.suggestedCombinations != null)
		{
			result.suggestedCombinations = new HashSet<Combination>(data.suggestedCombinations.size());

			for (final noon.game.inceptio.model.json.Combination combination : data.suggestedCombinations)
			{
				// A combination with an unknown name goes into the set as null; the set holds at
				// most one null.
				result.suggestedCombinations.add(toCombination(combination, allElements));

			}

		}

		if (data.guessedCombinations != null)
		{
			result.guessedCombinations = new ArrayList<Combination>(data.guessedCombinations.size());

			for (final noon.game.inceptio.model.json.Combination combination : data.guessedCombinations)
			{
				result.guessedCombinations.add(toCombination(combination, allElements));

			}

		}

		if (data.guessedElements != null)
		{
			result.guessedElements = new HashSet<Element>(data.guessedElements.size());

			for (final String el : data.guessedElements)
			{
				final Element element = allElements.get(el);

				if (element != null)
				{
					result.guessedElements.add(element);

				}
				else
				{
					// Unknown guessed names are logged and dropped, so the set can be smaller than
					// the JSON list.
					Log.e("inceptio", "Unable to find element " + el);
				}
			}
		}

		if (data.visualState != null)
		{
			result.visualState = new HashMap<Point, Element>(data.visualState.size());

			for (final Map.Entry<Point, String> entry : data.visualState.entrySet())
			{
				// The JSON value is an element name; the Point key is reused unchanged.
				final Element element = allElements.get(entry.getValue());

				if (element != null)
				{
					result.visualState.put(entry.getKey(), element);

				}

				else
				{
					// Cells naming an unknown element are dropped from the visual state.
					Log.e("inceptio", "Unable to find element " + entry.getValue());
				}

			}
		}

		return result;
	}

	public static noon.game.inceptio.model.json.Combination toJsonCombination(Combination c)
	{

		// Null in gives null out, so null entries left by toCombination pass through toJsonGame as
		// null.
		if (c == null)
		{
			return null;
		}

		final noon.game.inceptio.model.json.Combination result = new noon.game.inceptio.model.json.Combination();

		result.id = c.id;

		result.message = c.message;

		if (c.inputElements != null)
		{
			result.inputElements = new ArrayList<String>(c.inputElements.size());

			for (final Element el : c.inputElements)
			{
				// Only the name is written, matching how toCombination resolves names.
				result.inputElements.add(el.name);

			}


		}

		if (c.outputElements != null)
		{
			result.outputElements = new ArrayList<String>(c.outputElements.size());

			for (final Element el : c.outputElements)
			{
				result.outputElements.add(el.name);

			}


		}

		result.author = c.author;

		return result;
	}

	/**
	 * Mirrors toGame for most fields; element lists become names and only allElements carries full
	 * elements. Image URLs are not written since the inbound side derives them from ids.
	 */
	public static CompleteGame toJsonGame(Game game)
	{
		final CompleteGame result = new CompleteGame();

		result.id = game.id;
		result.version = game.version;
		result.level = game.level;
		result.timeLimit = game.timeLimit;
		result.name = game.name;
		result.author = game.author;
		result.premium = game.premium;
		result.title = game.title;
		result.description = game.description;
		result.introduction = game.introduction;
		result.success = game.success;
		result.category = game.category;
		result.backgroundCredits = game.backgroundCredits;


		if (game.allElements != null)
		{
			result.allElements = new ArrayList<noon.game.inceptio.model.json.Element>(game.allElements.size());

			for (Element el : game.allElements)
			{
				result.allElements.add(toJsonElement(el));
			}


		}

		if (game.startElements != null)
		{
			result.startElements = new ArrayList<String>(game.startElements.size());

			for (Element el : game.startElements)
			{
				result.startElements.add(el.name);

			}
		}

		if (game.endElements != null)
		{
			result.endElements = new ArrayList<String>(game.endElements.size());

			for (Element el : game.endElements)
			{
				result.endElements.add(el.name);

			}
		}

		if (game.failureElements != null)
		{
			result.failureElements = new ArrayList<String>(game.failureElements.size());

			for (Element el : game.failureElements)
			{
				result.failureElements.add(el.name);

			}
		}

		if (game.combinations != null)
		{

			result.combinations = new ArrayList<noon.game.inceptio.model.json.Combination>(game.combinations.size());

			for (Combination combination : game.combinations)
			{
				result.combinations.add(toJsonCombination(combination));
			}


		}

		return result;
	}

	/**
	 * Writes id, color, label, name and credits only; the image and its URL are not sent.
	 */
	public static noon.game.inceptio.model.json.Element toJsonElement(Element element)
	{
		final noon.game.inceptio.model.json.Element result = new noon.game.inceptio.model.json.Element();

		result.id = element.id;
		result.color = element.color;

		result.label = element.label;
		result.name = element.name;

		result.imageCredits = element.imageCredits;

		return result;
	}

	/**
	 * Suggested sets are written even when empty, but empty guessed elements, guessed combinations
	 * and visual state stay null in the JSON object.
	 */
	public static noon.game.inceptio.model.json.UserData toJsonUserData(UserData data)
	{
		final noon.game.inceptio.model.json.UserData result = new noon.game.inceptio.model.json.UserData();

		result.helpUsed = data.helpUsed;
		result.helpRefund = data.helpRefund;
		result.elapsedTime = data.elapsedTime;
		result.state = data.state;

		if (data.suggestedElements != null)
		{
			// Suggested elements are written in full, while guessed ones are written by name
			// because toUserData resolves those against the game and suggested elements.
			result.suggestedElements = new HashSet<noon.game.inceptio.model.json.Element>(data.suggestedElements.size());

			for (final Element el : data.suggestedElements)
			{
				result.suggestedElements.add(toJsonElement(el));
			}
		}

		if (data.suggestedCombinations != null)
		{
			result.suggestedCombinations =
			        new HashSet<noon.game.inceptio.model.json.Combination>(data.suggestedCombinations.size());

			for (final Combination c : data.suggestedCombinations)
			{
				result.suggestedCombinations.add(toJsonCombination(c));
			}
		}

		if (data.guessedElements != null && !data.guessedElements.isEmpty())
		{
			result.guessedElements = new HashSet<String>(data.guessedElements.size());

			for (final Element el : data.guessedElements)
			{
				result.guessedElements.add(el.name);
			}
		}

		if (data.guessedCombinations != null && !data.guessedCombinations.isEmpty())
		{
			result.guessedCombinations =
			        new ArrayList<noon.game.inceptio.model.json.Combination>(data.guessedCombinations.size());

			for (final Combination c : data.guessedCombinations)
			{
				// Null combinations, which toUserData produces for unresolved names, are skipped
				// here.
				if(c != null)
					result.guessedCombinations.add(toJsonCombination(c));
			}
		}

		if (data.visualState != null && !data.visualState.isEmpty())
		{
			result.visualState = new HashMap<Point, String>(data.visualState.size());

			for (Map.Entry<Point, Element> entry : data.visualState.entrySet())
			{
				// Each cell keeps its Point key and stores the element by name.
				result.visualState.put(entry.getKey(), entry.getValue().name);
			}
		}

		return result;
	}


}
