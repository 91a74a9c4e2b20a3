package app.ui;

/**
 * Implemented by the Application to hand out its {@link ApmConfig}.
 */
public interface ApmConfigProvider {
    ApmConfig getApmConfig();
}
