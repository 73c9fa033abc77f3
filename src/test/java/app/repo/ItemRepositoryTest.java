/*
 * Saves a one-category list through ItemRepository into a Realm database opened in the app's files
 * directory. It then loads the list back and checks that the nested kind survives the round trip.
 */
package app.repo;

import static org.junit.Assert.assertEquals;

import app.model.ProductCategory;
import app.model.TypedRef;
import app.realm.RealmManager;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ItemRepositoryTest {
    @Test
    public void savedCategoriesReadBackThroughRealmManager() {
        // The database is opened here, before the repository's first save.
        RealmManager.getInstance().init(RuntimeEnvironment.getApplication(),
                RuntimeEnvironment.getApplication().getFilesDir().getAbsolutePath());
        ProductCategory category = new ProductCategory();
        category.id = 7;
        category.name = "Steel";
        category.kinds = new ArrayList<>();
        TypedRef kind = new TypedRef();
        kind.id = 71;
        kind.name = "Rebar";
        kind.types = new ArrayList<>();
        category.kinds.add(kind);
        List<ProductCategory> list = Collections.singletonList(category);

        ItemRepository.getInstance().saveCategories(list);
        ItemRepository.getInstance().saveCategories(list); // replaces, doesn't add
        // Changing the object after saving shows that the stored copy is separate: the loaded name
        // stays Steel.
        category.name = "changed after saving";

        List<ProductCategory> loaded = ItemRepository.getInstance().loadCategories();
        assertEquals(1, loaded.size());
        assertEquals("Steel", loaded.get(0).name);
        assertEquals(71, loaded.get(0).kinds.get(0).id);
        assertEquals("Rebar", loaded.get(0).kinds.get(0).name);
    }
}
