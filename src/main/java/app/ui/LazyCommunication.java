package app.ui;

import java.lang.reflect.Constructor;

/**
 * Holds one {@link Communication} of a given type, made on first use with the network
 * configuration. The Communication type must have a constructor taking a NetworkConfiguration.
 */
public abstract class LazyCommunication<T extends Communication> {
    private final Class<T> type;
    private final NetworkConfiguration configuration;
    private T instance;

    protected LazyCommunication(Class<T> type, NetworkConfiguration configuration) {
        this.type = type;
        this.configuration = configuration;
    }

    public final synchronized T getInstance() {
        if (instance == null) {
            try {
                Constructor<T> ctor = type.getDeclaredConstructor(NetworkConfiguration.class);
                ctor.setAccessible(true);
                instance = ctor.newInstance(configuration);
            } catch (Exception e) {
                throw new IllegalArgumentException(type.getSimpleName()
                        + " needs a constructor taking a NetworkConfiguration", e);
            }
        }
        return instance;
    }
}
