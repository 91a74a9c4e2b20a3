// Stand-in for an Apptimize SDK internal: a variant or filter of a session configuration.
package com.apptimize;

public class Action {
}
