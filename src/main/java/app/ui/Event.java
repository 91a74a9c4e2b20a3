/*
 * Base for events: each supplies an action name and a parameter map.
 */
package app.ui;

import java.util.Map;

public abstract class Event extends Action {
  abstract public String getAction();

  abstract public Map<String, Object> getParams();
}
