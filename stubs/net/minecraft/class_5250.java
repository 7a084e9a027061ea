// Stand-in for the game's MutableComponent: text with its styles, equal when both are.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public record class_5250(String text, List<class_124> styles) implements class_2561 {
    public class_5250 method_10852(class_2561 sibling) {
        return new class_5250(text + sibling.getString(), styles);
    }

    public class_5250 method_27692(class_124 style) {
        final var withStyle = new ArrayList<>(styles);
        withStyle.add(style);
        return new class_5250(text, withStyle);
    }

    @Override
    public String getString() {
        return text;
    }
}
