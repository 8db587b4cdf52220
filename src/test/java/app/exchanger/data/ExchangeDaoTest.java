package app.exchanger.data;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import com.selbeto.EXC.Entities.TwoValues;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExchangeDaoTest {

    @Test
    public void listsAreStoredOnceAndReadBack() {
        ExchangeDao dao = new ExchangeDao(RuntimeEnvironment.getApplication()).open();
        dao.addRegion(0, "الكل");
        dao.addRegion(4, "صنعاء");
        dao.addRegion(4, "صنعاء");
        assertEquals(Arrays.asList("الكل", "صنعاء"), dao.getRegionNames());
        assertEquals(4, dao.getRegionId("صنعاء"));

        dao.addTarget(7, "فرع التحرير", 4, "");
        dao.addTarget(8, "فرع عدن", 5, "");
        assertEquals(Arrays.asList("فرع التحرير"), dao.getTargetNamesByRegion(4));

        dao.addTopUp(3, "يمن موبايل");
        dao.addTopUpClass(11, "100", 3, "فئة 100");
        ArrayList<TwoValues> classes = dao.getTopUpClassesByService("يمن موبايل");
        assertEquals(1, classes.size());
        dao.clearTopUpClasses();
        assertEquals(0, dao.getTopUpClassesByService("يمن موبايل").size());
    }
}
