/*
 * Wraps support-library Pools so that acquire builds a new object with a Factory when the pool is
 * empty, and release runs a Resetter before handing the object back to the pool. List pools clear
 * each list on release. simplePool and threadSafePool use a shared no-op resetter and differ only
 * in wrapping a SimplePool or a SynchronizedPool. For Poolable objects, the StateVerifier is
 * marked recycled on release and not recycled on acquire.
 */
package com.image.loader.util.pool;

import android.support.v4.util.Pools;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Factory methods for creating commonly used {@link android.support.v4.util.Pools.Pool}s.
 */
public final class FactoryPools {
  private static final String TAG = "FactoryPools";
  private static final int DEFAULT_POOL_SIZE = 20;

  /**
   * One instance serves every type through the unchecked cast in noOpResetter(), which is harmless
   * because reset ignores its argument.
   */
  private static final Resetter<Object> noOpResetter =
      new Resetter<Object>() {
        @Override
        public void reset(Object object) {
          // Do nothing.
        }
      };

  /**
   * Creates a {@link android.support.v4.util.Pools.Pool} for {@link List}s with the default
   * size, {@value #DEFAULT_POOL_SIZE}.
   *
   * @param <T> The type of List that will be in the pool.
   */
  public static <T> Pools.Pool<List<T>> listPool() {
    return listPool(DEFAULT_POOL_SIZE);
  }

  public static <T> Pools.Pool<List<T>> listPool(int size) {
    // A SimplePool holds at most size released lists. Its release returns false when the pool is
    // full, and the list is then dropped.
    return newFactoryPool(new Pools.SimplePool<List<T>>(size),
        new Factory<List<T>>() {
          @Override
          public List<T> create() {
            return new ArrayList<>();
          }
        },
        new Resetter<List<T>>() {
          @Override
          public void reset(List<T> object) {
            object.clear();
          }
        });
  }

  public static <T extends Poolable> Pools.Pool<T> threadSafePool(int size, Factory<T> factory) {
    // SynchronizedPool locks only its own acquire and release. The factory and resetter calls made
    // by FactoryPool run outside that lock.
    return newFactoryPool(new Pools.SynchronizedPool<T>(size), factory);
  }

  private static <T extends Poolable> Pools.Pool<T> newFactoryPool(Pools.Pool<T> pool, Factory<T> factory) {
    return newFactoryPool(pool, factory, FactoryPools.<T>noOpResetter());
  }

  private static <T> Pools.Pool<T> newFactoryPool(
      Pools.Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
    return new FactoryPool<T>(pool, factory, resetter);
  }

  public static <T extends Poolable> Pools.Pool<T> simplePool(int size, Factory<T> factory) {
    return newFactoryPool(new Pools.SimplePool<T>(size), factory);
  }

  private static <T> Resetter<T> noOpResetter() {
    return (Resetter<T>) noOpResetter;
  }

  private static final class FactoryPool<T> implements Pools.Pool<T> {
    private final Pools.Pool<T> pool;
    private final Factory<T> factory;
    private final Resetter<T> resetter;

    FactoryPool(Pools.Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
      this.pool = pool;
      this.factory = factory;
      this.resetter = resetter;
    }

    @Override
    public T acquire() {
      T result = pool.acquire();
      if (result == null) {
        // An empty pool falls back to the factory, so callers never have to create instances
        // themselves.
        result = factory.create();
        if (Log.isLoggable(TAG, Log.VERBOSE)) {
          Log.v(TAG, "Created new " + result.getClass());
        }
      }
      // The flag is cleared for both fresh and reused objects, so a newly created one also starts
      // out marked in use.
      if (result instanceof Poolable) {
        ((Poolable) result).getStateVerifier().setRecycled(false /*isReleased*/);
      }
      return result;
    }

    @Override
    public boolean release(T instance) {
      if (instance instanceof Poolable) {
        ((Poolable) instance).getStateVerifier().setRecycled(true /*isReleased*/);
      }
      // Resetting before the pool accepts the instance means the next acquirer gets a cleared
      // object. The reset runs even when the pool is full and then rejects the instance.
      resetter.reset(instance);
      return pool.release(instance);
    }
  }

  /**
   * An interface that can be implemented by poolable classes to add dynamic state verification.
   */
  public interface Poolable {
    StateVerifier getStateVerifier();
  }

  public interface Resetter<T> {
    void reset(T object);
  }

  public interface Factory<T> {
    T create();
  }
}
