/*
 * Builds a list of Credit rows in a constructor and serves them to a list as CreditView rows. The
 * no-argument constructor adds fixed app-wide credits. The Game constructor derives the rows from
 * the game instead: its author, its background credit, the distinct combination authors other than
 * the puzzle author, and one row for each distinct image-credit text, grouping the guessed
 * elements that carry it. Nothing changes the list after construction.
 */
package noon.game.inceptio.view.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import noon.game.inceptio.model.Combination;
import noon.game.inceptio.model.Element;
import noon.game.inceptio.model.Game;
import noon.game.inceptio.util.GameApp;
import noon.game.inceptio.view.Credit;
import noon.game.inceptio.view.CreditView;

public class CreditsAdapter extends BaseAdapter {

    /**
     * Rows in display order, filled only by the constructors.
     */
    private List<Credit>   credits = new ArrayList<>();

    public CreditsAdapter() {
        credits.add(new Credit("Main developer", "Jordan Vale"));
        credits.add(new Credit("Graphic design", "Claire Moreau"));
        credits.add(new Credit("Social icons", "icons.example"));
        credits.add(new Credit("Animations", "animations.example"));
        credits.add(new Credit("Sounds", "freesound.org"));
        credits.add(new Credit("Special thanks", "The M girls : Mia, Maud, Mila, Margot"));
    }

    public CreditsAdapter(Game game) {

        // Récupère l'auteur du jeu
        String puzzleAuthor = (game.author == null) ? "" : game.author;
        credits.add(new Credit("Puzzle author", puzzleAuthor));

        // Récupère le crédit du fond d'écran
        if (game.backgroundCredits != null) {
            credits.add(new Credit("Background", game.backgroundCredits));
        }

        // Récupère les auteurs des combinations
        if (game.combinations != null) {
            // The set drops duplicates, so an author credited on several combinations is listed
            // once. Its iteration order is not defined, so the joined names may come out in any
            // order.
            Set<String> combAuthors = new HashSet<>();
            for (Combination combination : game.combinations) {
                if ((combination.author != null) && (combination.author.length() > 0)) {
                    // Authors equal to the puzzle author, ignoring case, are skipped because the
                    // first row already credits them.
                    if (!puzzleAuthor.equalsIgnoreCase(combination.author)) {
                        combAuthors.add(combination.author);
                    }
                }
            }
            if (!combAuthors.isEmpty()) {
                // Joins names with ", " placed before every name except the first, e.g. {"A","B"}
                // gives "A, B".
                StringBuilder result = new StringBuilder();
                for (String author : combAuthors) {
                    if (result.length() > 0)
                        result.append(", ");
                    result.append(author);
                }
                credits.add(new Credit("Additional authors", result.toString()));
            }
        }

        // Récupère les crédits des images
        if ((game.userData != null) && (game.userData.guessedElements != null)) {
            // Construit une map d'images
            Map<String, List<Element>> imgMap = new HashMap<>();
            // Groups guessed elements by their credit text, so each distinct credit gives one row
            // listing every image that uses it. For example, three elements with the same credit
            // give one row holding a list of three.
            for (Element element : game.userData.guessedElements) {
                if ((element.imageCredits != null) && (element.imageCredits.length() > 0)) {
                    List<Element> items = imgMap.get(element.imageCredits);
                    if (items == null) {
                        items = new ArrayList<>();
                        imgMap.put(element.imageCredits, items);
                    }
                    items.add(element);

                }
            }

            // Effectue les associations inverses entre crédits et images
            for (Map.Entry<String, List<Element>> entry : imgMap.entrySet()) {
                credits.add(new Credit(entry.getValue(), entry.getKey()));
            }
        }
    }

    @Override
    public int getCount() {
        return credits.size();
    }

    @Override
    public Object getItem(int i) {
        return credits.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is the hash of the Credit's main field, so rows with equal main text share an
        // id.
        return credits.get(i).main.hashCode();
    }

    @Override
    public View getView(int i, View v, ViewGroup viewGroup) {
        Credit credit = credits.get(i);
        CreditView creditView;
        if (v != null) {
            // A non-null recycled view is cast directly, since this adapter only ever creates
            // CreditView rows. New rows are built from the application context, not from the
            // parent's context.
            creditView = (CreditView) v;
        } else {
            creditView = new CreditView(GameApp.context);
        }

        creditView.setCredit(credit);

        return creditView;
    }
}
