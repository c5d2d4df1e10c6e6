// Stand-in for Fast Android Networking's Jackson parser factory
// (com.jacksonandroidnetworking.JacksonParserFactory). The app only asks for JSONObject answers,
// which need no parser, so it holds nothing.
package com.jacksonandroidnetworking;

public class JacksonParserFactory {
}
