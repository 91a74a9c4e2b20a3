/*
 * Sets up a NumberField over min to max. With step 1 the field holds the raw values. With a larger
 * step it holds indexes into generated labels, and selectValue maps a number back to its index.
 */
package app.ui;

public final class NumberPickerHelper {

    public static void setupRange(NumberField numberField, int min, int max, int step, int value) {
        // Example: min 10, max 30, step 5 gives labels 10,15,20,25,30, indexes 0 to 4, and value
        // 20 selects index 2. With max 32, (32-10)/5+1 is still 5, so 32 has no label.
        if(step > 1) {
            String[] values = new String[(max - min)/step + 1];

            for(int i = 0; i < values.length; ++i) {
                values[i] = Integer.toString(min + i*step);
            }

            numberField.setDisplayedValues(values);
            numberField.setMinValue(0);
            numberField.setMaxValue(values.length - 1);
            numberField.setValue((value - min)/step);
        } else {
            numberField.setMinValue(min);
            numberField.setMaxValue(max);
            numberField.setValue(value);
        }

    }

    public static void selectValue(NumberField numberField, int value) {
        // A null label array means the field holds raw values. Otherwise a value with no matching
        // label falls back to defaultValue.
        String[] values = numberField.displayedValues;
        if(values == null) {
            numberField.setValue(value);
        } else {
            String valueString = Integer.toString(value);

            for(int i = 0; i < values.length; ++i) {
                if(values[i].equals(valueString)) {
                    numberField.setValue(i);
                    return;
                }
            }

            numberField.setValue(numberField.defaultValue);
        }

    }
}
