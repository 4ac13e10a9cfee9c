package net.minecraft;

// Stand-in for Minecraft's overlay texture (class_4608): the default overlay, which the stand-in
// renderer passes over.
public class class_4608 {

    public static final int field_21444 = 0;
}
