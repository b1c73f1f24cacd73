// Small working replacement for Brigadier (not served here): read-only view of a string reader.
package com.mojang.brigadier;

public interface ImmutableStringReader {
    String getString();
    int getCursor();
    boolean canRead();
    boolean canRead(int length);
    char peek();
    String getRemaining();
}
