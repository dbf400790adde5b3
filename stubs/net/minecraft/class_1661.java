// Stand-in for Minecraft 1.21.1's PlayerInventory (class_1661): 36 main slots, the selected one held, and an off hand.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class class_1661 {
    public final List<class_1799> field_7547 = new ArrayList<>(Collections.nCopies(36, class_1799.field_8037));
    public final List<class_1799> field_7544 = new ArrayList<>(Collections.nCopies(1, class_1799.field_8037));
    public int field_7545;

    /** Fills stacks of the same item, then empty slots; true when any of the stack went in. */
    public boolean method_7394(class_1799 stack) {
        int before = stack.method_7947();
        int max = before == 0 ? 0 : stack.method_7909().method_7882();
        for (class_1799 slot : field_7547) {
            if (slot.method_31574(stack.method_7909()) && slot.method_7947() < max) {
                int moved = Math.min(max - slot.method_7947(), stack.method_7947());
                slot.method_7939(slot.method_7947() + moved);
                stack.method_7934(moved);
            }
        }
        for (int slot = 0; slot < field_7547.size() && !stack.method_7960(); slot++) {
            if (field_7547.get(slot).method_7960()) {
                field_7547.set(slot, new class_1799(stack.method_7909(), stack.method_7947()));
                stack.method_7939(0);
            }
        }
        return stack.method_7947() < before;
    }
}
