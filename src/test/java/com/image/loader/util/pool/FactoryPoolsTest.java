/*
 * Checks FactoryPools. The list pool hands a released list back emptied. The simple pool and the
 * thread-safe pool both call the factory only when they are empty, reuse released items, and
 * record each change of recycled state through the item's StateVerifier.
 */
package com.image.loader.util.pool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.support.v4.util.Pools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FactoryPoolsTest {

    /**
     * A Poolable whose verifier logs every setRecycled value in order, so the test can read back
     * each state change the pool made.
     */
    static class Item implements FactoryPools.Poolable {
        final List<Boolean> recycled = new ArrayList<>();
        final StateVerifier verifier = new StateVerifier() {
            @Override
            public void setRecycled(boolean isRecycled) {
                super.setRecycled(isRecycled);
                recycled.add(isRecycled);
            }
        };

        @Override
        public StateVerifier getStateVerifier() {
            return verifier;
        }
    }

    @Test
    public void listPoolReusesEmptiedLists() {
        Pools.Pool<List<String>> pool = FactoryPools.listPool();
        List<String> list = pool.acquire();
        list.add("a");
        assertTrue(pool.release(list));
        List<String> again = pool.acquire();
        assertSame(list, again);
        assertTrue(again.isEmpty());
    }

    @Test
    public void poolsCreateReuseAndMarkRecycledState() {
        int[] created = {0};
        FactoryPools.Factory<Item> factory = () -> {
            created[0]++;
            return new Item();
        };
        // Both pools run the same checks with a size of 1, and created is reset so that each
        // pool's factory calls are counted on their own.
        for (Pools.Pool<Item> pool : new Pools.Pool[]{FactoryPools.simplePool(1, factory),
                FactoryPools.threadSafePool(1, factory)}) {
            created[0] = 0;
            Item item = pool.acquire();
            assertEquals(1, created[0]);
            assertTrue(pool.release(item));
            assertSame(item, pool.acquire());
            assertEquals(1, created[0]);
            // The factory-made item is marked false, release marks it true, and the second acquire
            // marks it false again.
            assertEquals(java.util.Arrays.asList(false, true, false), item.recycled);

            Item other = pool.acquire();
            assertNotSame(item, other);
            assertTrue(pool.release(item));
            // With its one slot taken by item, the pool rejects other, yet other's last recorded
            // state is still true.
            assertFalse(pool.release(other));
            assertEquals(Boolean.TRUE, other.recycled.get(other.recycled.size() - 1));
        }
    }
}
