package net.minecraft;

// Stand-in for Minecraft's camera (class_4184): a position, yaw and pitch in degrees, set by the host.
public class class_4184 {

    private class_243 pos = new class_243(0, 0, 0);
    private float yaw, pitch;

    public void set(class_243 pos, float yaw, float pitch) {
        this.pos = pos;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public class_243 method_71156() { return pos; }
    public float method_19330()     { return yaw; }
    public float method_19329()     { return pitch; }
}
