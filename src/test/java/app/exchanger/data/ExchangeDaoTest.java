package app.exchanger.data;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExchangeDaoTest {

    @Test
    public void aRepeatedNameIsStoredOnce() {
        ExchangeDao dao = new ExchangeDao(RuntimeEnvironment.getApplication()).open();
        dao.addRegion(4, "صنعاء");
        dao.addRegion(4, "صنعاء");
        assertEquals(Arrays.asList("صنعاء"), dao.getRegionNames());
    }
}
