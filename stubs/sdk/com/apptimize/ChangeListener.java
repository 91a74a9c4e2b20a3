// Stand-in for an Apptimize SDK internal: a listener of lifecycle changes.
package com.apptimize;

public interface ChangeListener {
}
