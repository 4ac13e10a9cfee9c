package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;

// Stand-in for Minecraft's matrix stack (class_4587): a stack of entries, each holding a live JOML
// pose matrix.
public class class_4587 {

    private final Deque<class_4665> stack = new ArrayDeque<>();

    public class_4587() {
        stack.push(new class_4665(new Matrix4f()));
    }

    // push: a copy of the top entry
    public void method_22903() {
        stack.push(new class_4665(new Matrix4f(stack.peek().pose)));
    }

    // pop
    public void method_22909() {
        stack.pop();
    }

    // translate the top entry
    public void method_22904(double x, double y, double z) {
        stack.peek().pose.translate((float) x, (float) y, (float) z);
    }

    public class_4665 method_23760() {
        return stack.peek();
    }

    public static class class_4665 {

        /**
         * Entries hold only a pose matrix, unlike Minecraft's, which also carry a normal matrix.
         */
        private final Matrix4f pose;

        class_4665(Matrix4f pose) {
            this.pose = pose;
        }

        public Matrix4f method_23761() {
            return pose;
        }
    }
}
