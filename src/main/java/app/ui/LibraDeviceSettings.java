/*
 * Groups the persisted version, model, maker, id and sync-flag properties of a Libra device under
 * "libra"-prefixed keys so they can be reset together. It acts as the StorageProvider of its own
 * properties but forwards getStorage to the provider passed in, so the properties read and write
 * wherever that owner's storage points. extractTagValue is a separate static helper that pulls one
 * tagged value out of a list of words.
 */
package app.ui;

/**
 * Libra Device Settings container
 */
public final class LibraDeviceSettings implements StorageProvider {

    private final StorageProvider owner;

    public LibraDeviceSettings(StorageProvider v) {
        owner = v;
    }

    /**
     * Field initialisers run before the constructor body sets owner, which works because a
     * property only calls getStorage on its first read or write.
     */
    public final PersistedProperty<String> firmwareVersion = new PersistedProperty<>(String.class, "libraFirmwareVersion", "", this);
    public final PersistedProperty<String> softwareVersion = new PersistedProperty<>(String.class, "libraSoftwareVersion", "", this);
    public final PersistedProperty<String> hardwareVersion = new PersistedProperty<>(String.class, "libraHardwareVersion", "", this);
    public final PersistedProperty<String> model = new PersistedProperty<>(String.class, "libraModel", "", this);
    public final PersistedProperty<String> manufacturer = new PersistedProperty<>(String.class, "libraManufacturer", "", this);
    public final PersistedProperty<String> deviceId = new PersistedProperty<>(String.class, "libraDeviceId", "", this);
    public final PersistedProperty<Boolean> syncedWithWebservice = new PersistedProperty<>(Boolean.class, "libraSyncedWithWebservice", false, this);

    /**
     * Reset all values
     */
    public final void resetAll() {
        // Each reset removes its key and clears the cached value, so later reads return the
        // default.
        deviceId.reset();
        firmwareVersion.reset();
        softwareVersion.reset();
        hardwareVersion.reset();
        model.reset();
        manufacturer.reset();
        syncedWithWebservice.reset();
    }

    @Override
    public final Storage getStorage() {
        return owner.getStorage();
    }

    /**
     * Returns the first word containing tagName anywhere, with every space and every occurrence of
     * tagName removed; for words {"HW: 1.2", " SW:3"} and tag "SW:" the result is "3". Returns
     * null when no word matches.
     */
    public static String extractTagValue(String[] words, String tagName) {
        String filtered = null;
        for (String i : words) {
            if (i.contains(tagName)) {
                filtered = i;
                break;
            }
        }
        if (filtered != null) {
            filtered = filtered.replace(" ", "").replace(tagName, "");
            return filtered;
        }

        return null;
    }
}
