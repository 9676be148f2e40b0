// Stand-in for Minecraft's Component (and MutableComponent): a literal text with a style.
package net.minecraft.network.chat;

import java.util.function.UnaryOperator;

/**
 * Equality is identity here, unlike Minecraft's components, which compare content and style.
 */
public class Component {
    private final String text;
    private Style style = Style.EMPTY;

    private Component(String text) {
        this.text = text;
    }

    public static Component literal(String text) {
        return new Component(text);
    }

    public static Component empty() {
        return literal("");
    }

    public String getString() {
        return text;
    }

    public Style getStyle() {
        return style;
    }

    public Component withStyle(UnaryOperator<Style> change) {
        style = change.apply(style);
        return this;
    }
}
