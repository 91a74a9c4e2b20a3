// Stand-in for an Apptimize SDK internal: a configuration that cannot be parsed.
package com.apptimize;

public class ParseException extends Exception {
}
