/*
 * Copies the text of each NumberField's input into its value when the text parses as an int that
 * differs from the current value.
 */
package app.ui;

public final class NumberFields {
    public static void applyNumberFields(NumberField... fields) {
        for (NumberField numberField : fields) {
            try {
                // Empty or non-numeric text throws NumberFormatException. That field then keeps
                // its value and the loop moves to the next field.
                int parseInt = Integer.parseInt(numberField.input.getText().toString());
                if (numberField.value != parseInt) {
                    numberField.setValue(parseInt);
                }
            } catch (NumberFormatException e) {
            }
        }
    }

}
