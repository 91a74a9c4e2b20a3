package app.ui;

/**
 * Icons of the "how did you feel" choices of a workout: 1 awesome, 2 injured, 3 sluggish,
 * 4 so-so, 5 good, each in a plain and a selected (active) form.
 */
public final class FeelingIcons {

    private FeelingIcons() {
    }

    public static int getFeelingIcon(int feeling, boolean active) {
        switch (feeling) {
            case 1:
                return active ? R.drawable.ic_feeling_awesome_active : R.drawable.ic_feeling_awesome;
            case 2:
                return active ? R.drawable.ic_feeling_injured_active : R.drawable.ic_feeling_injured;
            case 3:
                return active ? R.drawable.ic_feeling_sluggish_active : R.drawable.ic_feeling_sluggish;
            case 4:
                return active ? R.drawable.ic_feeling_soso_active : R.drawable.ic_feeling_soso;
            case 5:
                return active ? R.drawable.ic_feeling_good_active : R.drawable.ic_feeling_good;
            default:
                return 0;
        }
    }
}
