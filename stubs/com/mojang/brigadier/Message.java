// Small working replacement for Brigadier (not served here): a text message.
package com.mojang.brigadier;

public interface Message {
    String getString();
}
