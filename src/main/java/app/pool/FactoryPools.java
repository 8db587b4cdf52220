package app.pool;

import android.util.Log;

import androidx.core.util.Pools;

import java.util.List;

/** Contains factory methods for creating various resource pools. See {@link #createPool()}.*/
public final class FactoryPools {
  /**
   * One shared instance serves every T; the cast in getNoOpResetter holds because generic types
   * are erased at runtime, so this resetter must never act on the object's type.
   */
  private static final Resetter<Object> NO_OP_RESETTER = new NoOpResetter();

  /** Implement this interface to be notified when an object is acquired from or returned to a pool.*/
  public interface Poolable {
    /**
     * Returns the {@link StateVerifier} for this instance. It is marked as not recycled when the
     * instance is obtained from a pool and as recycled when the instance is returned to it.
     */
    StateVerifier getStateVerifier();
  }


  public interface Resetter<T> {
    /** Resets the given object to be reused later.*/
    void reset(T object);
  }

  /** Creates new instances when the pool has none available.*/
  public interface Factory<T> {
    T create();
  }
  /**
   * Default pool of Lists, holding at most 20 idle lists.
   */
  public static <T> Pools.Pool<List<T>> createPool() {
    return createPool(20);
  }
  public static <T> Pools.Pool<List<T>> createPool(int size) {
    Pools.Pool<List<T>> pool = new Pools.SynchronizedPool<List<T>>(size);
    // Pooled lists go through ListResetter each time they are handed back, before they are stored.
    return createPool(pool, new ListFactory<T>(), new ListResetter<T>());
  }

  /**
   * Returns a {@link Pools.Pool} that stores a maximum of {@code size} objects and creates new
   * objects using {@code factory} when the pool is empty.
   */
  public static <T extends Poolable> Pools.Pool<T> createPool(int size, Factory<T> factory) {
    Pools.Pool<T> pool = new Pools.SynchronizedPool<T>(size);
    return createPool(pool, factory);
  }

  /**
   * Returns a {@link Pools.Pool} that allocates from {@code pool} and creates new objects using
   * {@code factory} when {@code pool} has no available instances.
   * @param pool The pool to store instances in.
   * @param factory The factory to create new instances if the pool has no available instances.
   * @param <T> The type of object to be pooled.
   */
  private static <T extends Poolable> Pools.Pool<T> createPool(Pools.Pool<T> pool,
                                                              Factory<T> factory) {
    return createPool(pool, factory, FactoryPools.<T>getNoOpResetter());
  }

  private static <T> Pools.Pool<T> createPool(Pools.Pool<T> pool,
                                             Factory<T> factory,
                                             Resetter<T> resetter) {
    return new FactoryPool<T>(pool, factory, resetter);
  }

  /**
   * Returns the shared default resetter.
   */
  @SuppressWarnings("unchecked")
  private static <T> Resetter<T> getNoOpResetter() {
    return (Resetter<T>) NO_OP_RESETTER;
  }

  /**
   * Wraps a bounded pool: when it is empty, new objects come from the factory. Every object handed
   * back is marked recycled and reset, in that order.
   */
  private static final class FactoryPool<T> implements Pools.Pool<T> {
    private final Factory<T> factory;
    private final Resetter<T> resetter;
    private final Pools.Pool<T> pool;

    FactoryPool(Pools.Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
      this.pool = pool;
      this.factory = factory;
      this.resetter = resetter;
    }

    @Override
    public T acquire() {
      // A null result means the wrapped pool had nothing stored, so a fresh object is created
      // instead.
      T result = pool.acquire();
      if (result == null) {
        result = factory.create();
        if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
          Log.v("FactoryPools", "Created new " + result.getClass());
        }
      }
      // T need not implement Poolable (List pools don't), so the verifier is updated only when the
      // object does.
      if (result instanceof Poolable) {
        ((Poolable) result).getStateVerifier().setRecycled(false);
      }
      return result;
    }

    @Override
    public boolean release(T instance) {
      // Marked recycled before the reset and before the wrapped pool decides whether to keep it.
      // An object the full pool drops is still marked.
      if (instance instanceof Poolable) {
        ((Poolable) instance).getStateVerifier().setRecycled(true);
      }
      resetter.reset(instance);
      // Returns the wrapped pool's answer on whether the instance was stored.
      return pool.release(instance);
    }
  }
  /** Tracks whether a pooled object is currently recycled (back in its pool). */
  public static final class StateVerifier {
    private volatile boolean isRecycled;

    public void setRecycled(boolean isRecycled) {
      this.isRecycled = isRecycled;
    }
  }

  private static final class ListFactory<T> implements Factory<List<T>> {
    @Override
    public List<T> create() {
      return new java.util.ArrayList<T>();
    }
  }

  /** Empties a list handed back, so the next user gets it empty. */
  private static final class ListResetter<T> implements Resetter<List<T>> {
    @Override
    public void reset(List<T> object) {
      object.clear();
    }
  }

  private static final class NoOpResetter implements Resetter<Object> {
    @Override
    public void reset(Object object) {
      // Do nothing.
    }
  }
}
