// Stand-in for Minecraft 1.21.1's MatrixStack (class_4587) and its Entry (class_4665), on JOML matrices.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

/**
 * Offers only push, pop, rotate and translate; Minecraft's MatrixStack also scales.
 */
public class class_4587 {
    private final Deque<class_4665> stack = new ArrayDeque<>();

    public class_4587() {
        stack.push(new class_4665(new Matrix4f(), new Matrix3f()));
    }

    public void method_22903() {
        class_4665 top = stack.peek();
        stack.push(new class_4665(new Matrix4f(top.positionMatrix), new Matrix3f(top.normalMatrix)));
    }

    public void method_22909() {
        stack.pop();
    }

    public void method_22907(Quaternionf quaternion) {
        stack.peek().positionMatrix.rotate(quaternion);
        stack.peek().normalMatrix.rotate(quaternion);
    }

    public void method_46416(float x, float y, float z) {
        stack.peek().positionMatrix.translate(x, y, z);
    }

    public class_4665 method_23760() {
        return stack.peek();
    }

    /**
     * Holds only the two matrices; Minecraft's entry also records whether normals may skip
     * renormalising.
     */
    public static final class class_4665 {
        private final Matrix4f positionMatrix;
        private final Matrix3f normalMatrix;

        class_4665(Matrix4f positionMatrix, Matrix3f normalMatrix) {
            this.positionMatrix = positionMatrix;
            this.normalMatrix = normalMatrix;
        }

        public Matrix4f method_23761() {
            return positionMatrix;
        }

        public Matrix3f method_23762() {
            return normalMatrix;
        }
    }
}
