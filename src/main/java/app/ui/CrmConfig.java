package app.ui;

/**
 * The CRM profile the application hands to {@link CrmManager#initialize}.
 */
public class CrmConfig {
}
