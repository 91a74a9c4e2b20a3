/*
 * Returns the whole years from a birthdate to now, one less when this year's birthday has not yet
 * come.
 */
package app.ui;

import java.util.Calendar;

public final class AgeCalculator {
    public static int getAge(Calendar birthdate) {
        Calendar calendar = Calendar.getInstance();
        // Fields 1, 2 and 5 are Calendar.YEAR, MONTH and DAY_OF_MONTH. For example, a birthdate of
        // 10 June 2000 checked on 5 June 2024 gives 24, minus one, which is 23.
        int i = calendar.get(1) - birthdate.get(1);
        if (calendar.get(2) < birthdate.get(2)) {
            i--;
        } else if (calendar.get(2) == birthdate.get(2) && calendar.get(5) < birthdate.get(5)) {
            i--;
        }
        return i;
    }
}
