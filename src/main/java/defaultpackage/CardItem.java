/*
 * Immutable card entry of the home data, holding only its id.
 */
package defaultpackage;

public class CardItem {
    private final String id;

    public CardItem(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
