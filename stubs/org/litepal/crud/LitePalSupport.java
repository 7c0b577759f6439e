// Stand-in for LitePalSupport (org.litepal.crud, LitePal), not served by Maven Central: only the members this app calls.
package org.litepal.crud;

public class LitePalSupport {
}
