// Stand-in for an Apptimize SDK internal: the context a configuration is parsed in.
package com.apptimize;

public class ParseContext {
}
