package internal;

import com.github.zafarkhaja.semver.Version;

/**
 * A bundle version split into its normal part (major.minor.patch) and its pre-release part, each
 * comparable; parsed with the semver library.
 */
public final class SemanticVersion {

    public final Version normalVersion;
    public final PreRelease preReleaseVersion;
    private final Version version;

    private SemanticVersion(Version version) {
        this.version = version;
        this.normalVersion = Version.valueOf(version.getNormalVersion());
        this.preReleaseVersion = new PreRelease(version);
    }

    public static SemanticVersion parse(String text) {
        return new SemanticVersion(Version.valueOf(text));
    }

    @Override
    public String toString() {
        return version.toString();
    }

    /**
     * The pre-release part; a version without one ranks above one with it.
     */
    public static final class PreRelease implements Comparable<PreRelease> {
        private final Version version;

        PreRelease(Version version) {
            this.version = version;
        }

        @Override
        public int compareTo(PreRelease other) {
            return Version.valueOf("0.0.0" + suffix(version)).compareTo(Version.valueOf("0.0.0" + suffix(other.version)));
        }

        private static String suffix(Version v) {
            return v.getPreReleaseVersion().isEmpty() ? "" : "-" + v.getPreReleaseVersion();
        }
    }
}
