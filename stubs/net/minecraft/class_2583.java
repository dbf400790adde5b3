// Stand-in for Minecraft 1.21.1's Style (class_2583): colour, bold and italic.
package net.minecraft;

public record class_2583(class_5251 color, Boolean bold, Boolean italic) {
    public static final class_2583 field_24360 = new class_2583(null, null, null);

    public class_2583 method_27703(class_5251 color) {
        return new class_2583(color, bold, italic);
    }

    public class_2583 method_10982(Boolean bold) {
        return new class_2583(color, bold, italic);
    }

    public class_2583 method_10978(Boolean italic) {
        return new class_2583(color, bold, italic);
    }

    /**
     * Unlike Minecraft, every formatting but bold is taken as a colour, italic and reset included.
     */
    public class_2583 method_27707(class_124 formatting) {
        if (formatting == class_124.field_1067) {
            return method_10982(true);
        }
        return method_27703(class_5251.method_27717(formatting.rgb));
    }
}
