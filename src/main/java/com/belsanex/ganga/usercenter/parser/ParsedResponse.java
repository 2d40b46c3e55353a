package com.belsanex.ganga.usercenter.parser;

import java.util.HashMap;

/** What each registered result code of a reply was read into. */
public final class ParsedResponse extends HashMap<Integer, Object> {
}
