/*
 * HTTP verbs marked with whether a request carries a body.
 */
package app.ui;

public enum HttpMethod {
  GET(false), POST(true);

  boolean enabled;
  boolean hasBody;

  HttpMethod(boolean hasBody) {
    this.enabled = true;
    this.hasBody = hasBody;
  }
}
