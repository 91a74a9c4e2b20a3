// Stand-in for an Apptimize SDK internal: one lifecycle event.
package com.apptimize;

public class Event {
}
