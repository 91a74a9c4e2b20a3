/*
 * Stands in for a UserAdditionalInfoContract.View: each of its seven view methods wraps its
 * arguments in a small command object and hands it to the inherited addAction instead of touching
 * a real view. Each command keeps the values from the call and, in apply, casts the object it is
 * given to View and repeats the same call with them. Every command reports key 0, and only the
 * weight and goal-weight commands answer true from shouldDefer; what addAction does with these
 * answers is decided inside ViewProxy.
 */
package com.dradatro.android.common.logincomponent.additionalinfo;

import com.dradatro.android.mvp.view.proxy.ViewProxy;

public class UserAdditionalInfoContract$ViewViewProxy extends ViewProxy implements UserAdditionalInfoContract.View {
    @Override
    public final Object getTarget() {
        return this;
    }

    @Override
    public final void clearFocus() {
        // The command carries no data, so a fresh instance is built on each call.
        addAction(new ClearFocusCommand((byte) 0));
    }

    @Override
    public final void setDistance(float distance, boolean displayInUsUnits) {
        // Distance and unit flag are primitives copied into the command at call time, so a later
        // call cannot change an earlier command.
        addAction(new SetDistanceCommand(distance, displayInUsUnits, (byte) 0));
    }

    @Override
    public final void setHeight(float height, boolean displayInUsUnits) {
        addAction(new SetHeightCommand(height, displayInUsUnits, (byte) 0));
    }

    @Override
    public final void showError(String error) {
        // The error string is stored as given, and apply passes it on unchanged, null included.
        addAction(new ShowErrorCommand(error, (byte) 0));
    }

    @Override
    public final void setWeight(float weight, boolean displayInUsUnits) {
        // Unlike the distance and height calls, this command answers true from shouldDefer.
        addAction(new SetWeightCommand(weight, displayInUsUnits, (byte) 0));
    }

    @Override
    public final void setGoalWeight(float weight, boolean displayInUsUnits) {
        addAction(new SetGoalWeightCommand(weight, displayInUsUnits, (byte) 0));
    }

    @Override
    public final void showNextStep() {
        addAction(new ShowNextStepCommand((byte) 0));
    }

    static final class ClearFocusCommand implements ViewProxy.ViewAction {
        private ClearFocusCommand() {
        }

        /**
         * The byte argument is ignored; this package-visible constructor only forwards to the
         * private one so the enclosing proxy can create the command.
         */
        ClearFocusCommand(byte b) {
            this();
        }

        @Override
        public final boolean shouldDefer() {
            return false;
        }

        @Override
        public final int getKey() {
            return 0;
        }

        @Override
        public final void apply(Object view) {
            ((UserAdditionalInfoContract.View) view).clearFocus();
        }
    }

    static final class SetDistanceCommand implements ViewProxy.ViewAction {
        private final boolean displayInUsUnits;
        private final float distance;

        private SetDistanceCommand(float distance, boolean displayInUsUnits) {
            this.distance = distance;
            this.displayInUsUnits = displayInUsUnits;
        }

        SetDistanceCommand(float distance, boolean displayInUsUnits, byte b) {
            this(distance, displayInUsUnits);
        }

        @Override
        public final boolean shouldDefer() {
            return false;
        }

        @Override
        public final int getKey() {
            return 0;
        }

        /**
         * Casts the given object to View, so anything that does not implement it fails with a
         * ClassCastException before the call is made.
         */
        @Override
        public final void apply(Object view) {
            ((UserAdditionalInfoContract.View) view).setDistance(this.distance, this.displayInUsUnits);
        }
    }

    static final class SetHeightCommand implements ViewProxy.ViewAction {
        private final boolean displayInUsUnits;
        private final float height;

        private SetHeightCommand(float height, boolean displayInUsUnits) {
            this.height = height;
            this.displayInUsUnits = displayInUsUnits;
        }

        SetHeightCommand(float height, boolean displayInUsUnits, byte b) {
            this(height, displayInUsUnits);
        }

        @Override
        public final boolean shouldDefer() {
            return false;
        }

        @Override
        public final int getKey() {
            return 0;
        }

        @Override
        public final void apply(Object view) {
            ((UserAdditionalInfoContract.View) view).setHeight(this.height, this.displayInUsUnits);
        }
    }

    /**
     * Holds the error text for a later showError call.
     */
    static final class ShowErrorCommand implements ViewProxy.ViewAction {
        private final String error;

        private ShowErrorCommand(String error) {
            this.error = error;
        }

        ShowErrorCommand(String error, byte b) {
            this(error);
        }

        @Override
        public final boolean shouldDefer() {
            return false;
        }

        @Override
        public final int getKey() {
            return 0;
        }

        @Override
        public final void apply(Object view) {
            ((UserAdditionalInfoContract.View) view).showError(this.error);
        }
    }

    static final class SetWeightCommand implements ViewProxy.ViewAction {
        private final boolean displayInUsUnits;
        private final float weight;

        private SetWeightCommand(float weight, boolean displayInUsUnits) {
            this.weight = weight;
            this.displayInUsUnits = displayInUsUnits;
        }

        SetWeightCommand(float weight, boolean displayInUsUnits, byte b) {
            this(weight, displayInUsUnits);
        }

        @Override
        public final boolean shouldDefer() {
            return true;
        }

        @Override
        public final int getKey() {
            return 0;
        }

        @Override
        public final void apply(Object view) {
            ((UserAdditionalInfoContract.View) view).setWeight(this.weight, this.displayInUsUnits);
        }
    }

    static final class SetGoalWeightCommand implements ViewProxy.ViewAction {
        private final boolean displayInUsUnits;
        private final float weight;

        private SetGoalWeightCommand(float weight, boolean displayInUsUnits) {
            this.weight = weight;
            this.displayInUsUnits = displayInUsUnits;
        }

        SetGoalWeightCommand(float weight, boolean displayInUsUnits, byte b) {
            this(weight, displayInUsUnits);
        }

        @Override
        public final boolean shouldDefer() {
            return true;
        }

        @Override
        public final int getKey() {
            return 0;
        }

        /**
         * Passes the stored weight to setGoalWeight, not setWeight, so the two commands stay
         * separate even though both hold a field named weight.
         */
        @Override
        public final void apply(Object view) {
            ((UserAdditionalInfoContract.View) view).setGoalWeight(this.weight, this.displayInUsUnits);
        }
    }

    static final class ShowNextStepCommand implements ViewProxy.ViewAction {
        private ShowNextStepCommand() {
        }

        ShowNextStepCommand(byte b) {
            this();
        }

        @Override
        public final boolean shouldDefer() {
            return false;
        }

        @Override
        public final int getKey() {
            return 0;
        }

        @Override
        public final void apply(Object view) {
            ((UserAdditionalInfoContract.View) view).showNextStep();
        }
    }
}
