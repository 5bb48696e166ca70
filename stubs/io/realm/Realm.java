// Stands in for Realm Java's io.realm.Realm (not served by any registry; its native store does not
// load on the JVM). An in-memory store: every Realm opened for the same configuration (the
// default one from Realm.init) shares one store of model objects, kept per model class. Write
// transactions take the store's write lock; cancelTransaction puts back the rows and the field
// values the store had when the transaction began. Queries read the models' fields by name.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.Closeable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Imitates Realm with stores kept only in memory, one per configuration name, so nothing outlives
 * the process, unlike Realm, which writes to a file. Each getDefaultInstance call builds a new
 * Realm with no thread check, whereas Realm confines an instance to the thread that opened it and
 * reference-counts instances until each is closed. Write transactions and rollback work through
 * the shared store's lock and the values saved when a transaction begins.
 */
public class Realm implements Closeable {

    private static RealmConfiguration defaultConfiguration;
    private static final Map<String, Store> STORES = new HashMap<>();
    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();
    private static final ExecutorService ASYNC = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "realm-async-transaction");
            thread.setDaemon(true);
            return thread;
        }
    });

    private final RealmConfiguration configuration;
    private final Store store;
    private boolean closed;
    private boolean inTransaction;

    private Realm(RealmConfiguration configuration, Store store) {
        this.configuration = configuration;
        this.store = store;
    }

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }

    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        if (defaultConfiguration == null) {
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static synchronized Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return open(defaultConfiguration);
    }

    private static synchronized Realm open(RealmConfiguration configuration) {
        Store store = STORES.get(configuration.name);
        if (store == null) {
            store = new Store();
            STORES.put(configuration.name, store);
        }
        return new Realm(configuration, store);
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    public void beginTransaction() {
        checkOpen();
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        store.writeLock.lock();
        store.save();
        inTransaction = true;
    }

    public void commitTransaction() {
        checkInTransaction();
        store.discardSaved();
        endTransaction();
    }

    public void cancelTransaction() {
        checkInTransaction();
        store.restore();
        endTransaction();
    }

    public boolean isInTransaction() {
        return !closed && inTransaction;
    }

    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (RuntimeException | Error e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
    }

    /**
     * Runs the transaction on a background thread with its own Realm of this configuration. The
     * callbacks come back on the calling thread's Looper (directly on the background thread when
     * the caller has none).
     */
    public void executeTransactionAsync(final Transaction transaction, final Transaction.OnSuccess onSuccess,
                                        final Transaction.OnError onError) {
        checkOpen();
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        // With no Looper this stub still runs the transaction and calls back on the background
        // thread, while Realm throws IllegalStateException on such a thread when callbacks are
        // given.
        final Looper looper = Looper.myLooper();
        final Handler handler = looper != null ? new Handler(looper) : null;
        ASYNC.execute(new Runnable() {
            @Override
            public void run() {
                Realm background = open(configuration);
                Throwable failure = null;
                try {
                    background.executeTransaction(transaction);
                } catch (Throwable e) {
                    failure = e;
                } finally {
                    background.close();
                }
                final Throwable error = failure;
                Runnable callback = new Runnable() {
                    @Override
                    public void run() {
                        if (error == null && onSuccess != null) {
                            onSuccess.onSuccess();
                        } else if (error != null && onError != null) {
                            onError.onError(error);
                        }
                    }
                };
                if (handler != null) {
                    handler.post(callback);
                } else {
                    callback.run();
                }
            }
        });
    }

    /** Copies a plain model into the store and returns the stored (managed) copy. */
    public <E extends RealmObject> E copyToRealm(E object) {
        checkInTransaction();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        if (object.store == store) {
            return object;
        }
        // Fields are copied one level deep and no primary key is checked, whereas Realm also
        // copies linked objects into the store and throws when a primary key is already stored.
        E copy = newInstance(object);
        try {
            for (Field field : fields(object.getClass())) {
                field.set(copy, field.get(object));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        store.add(copy);
        return copy;
    }

    /** Deletes every stored object of the class. */
    public void delete(Class<? extends RealmObject> clazz) {
        checkInTransaction();
        store.clear(clazz);
    }

    public boolean isClosed() {
        return closed;
    }

    @Override
    public void close() {
        if (closed) {
            return;
        }
        // A write transaction left open is rolled back so the store's lock is not kept.
        if (inTransaction) {
            cancelTransaction();
        }
        closed = true;
    }

    List<RealmObject> rows(Class<?> clazz) {
        checkOpen();
        return store.rows(clazz);
    }

    private void endTransaction() {
        inTransaction = false;
        store.writeLock.unlock();
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    private void checkInTransaction() {
        checkOpen();
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    @SuppressWarnings("unchecked")
    private static <E extends RealmObject> E newInstance(E object) {
        try {
            Constructor<?> constructor = object.getClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            return (E) constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("A RealmObject needs a no-argument constructor: " + object.getClass().getName(), e);
        }
    }

    /** The persisted fields of a model: its own and its superclasses' instance fields below RealmObject. */
    static List<Field> fields(Class<?> clazz) {
        List<Field> fields = FIELDS.get(clazz);
        if (fields == null) {
            fields = new ArrayList<>();
            // Fields marked with Realm's Ignore annotation are kept here as persisted fields,
            // since this stub reads no annotations, while Realm leaves such fields out of the
            // store.
            for (Class<?> c = clazz; c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isSynthetic()) {
                        field.setAccessible(true);
                        fields.add(field);
                    }
                }
            }
            FIELDS.put(clazz, fields);
        }
        return fields;
    }

    static Field field(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException(String.format("Field '%s' does not exist in '%s'.", name, clazz.getSimpleName()));
    }

    /** One store's rows per model class, with what a running write transaction may have to put back. */
    static final class Store {
        final ReentrantLock writeLock = new ReentrantLock();
        private Map<Class<?>, List<RealmObject>> tables = new HashMap<>();
        private Map<Class<?>, List<RealmObject>> savedTables;
        private Map<RealmObject, Object[]> savedValues;

        synchronized List<RealmObject> rows(Class<?> clazz) {
            List<RealmObject> table = tables.get(clazz);
            return table == null ? new ArrayList<RealmObject>() : new ArrayList<>(table);
        }

        synchronized void add(RealmObject object) {
            List<RealmObject> table = tables.get(object.getClass());
            if (table == null) {
                table = new ArrayList<>();
                tables.put(object.getClass(), table);
            }
            table.add(object);
            object.store = this;
        }

        synchronized void clear(Class<?> clazz) {
            List<RealmObject> table = tables.remove(clazz);
            if (table != null) {
                for (RealmObject object : table) {
                    object.store = null;
                }
            }
        }

        synchronized void save() {
            savedTables = new HashMap<>();
            savedValues = new IdentityHashMap<>();
            try {
                for (Map.Entry<Class<?>, List<RealmObject>> entry : tables.entrySet()) {
                    savedTables.put(entry.getKey(), new ArrayList<>(entry.getValue()));
                    List<Field> fields = fields(entry.getKey());
                    for (RealmObject object : entry.getValue()) {
                        Object[] values = new Object[fields.size()];
                        for (int i = 0; i < values.length; i++) {
                            values[i] = fields.get(i).get(object);
                        }
                        savedValues.put(object, values);
                    }
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        synchronized void restore() {
            for (List<RealmObject> table : tables.values()) {
                for (RealmObject object : table) {
                    object.store = null;
                }
            }
            try {
                for (Map.Entry<RealmObject, Object[]> entry : savedValues.entrySet()) {
                    List<Field> fields = fields(entry.getKey().getClass());
                    for (int i = 0; i < fields.size(); i++) {
                        fields.get(i).set(entry.getKey(), entry.getValue()[i]);
                    }
                    entry.getKey().store = this;
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            tables = savedTables;
            discardSaved();
        }

        synchronized void discardSaved() {
            savedTables = null;
            savedValues = null;
        }
    }
}
