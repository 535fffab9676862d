/*
 * Holds DrumItem objects in insertion order for serialization; setItem appends rather than
 * replacing, and getDrumsList hands out the live list itself.
 */
package simple.drums.app.models.other;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import simple.drums.app.models.actors.DrumItem;

public class DrumsList implements Serializable {
    private List<DrumItem> drumsList = new ArrayList<>();

    public List<DrumItem> getDrumsList() {
        return drumsList;
    }

    public void setItem(DrumItem item) {
        drumsList.add(item);
    }
}
