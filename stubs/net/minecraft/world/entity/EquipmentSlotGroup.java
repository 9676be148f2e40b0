// Stand-in for Minecraft's EquipmentSlotGroup: the slots an attribute modifier applies in.
package net.minecraft.world.entity;

public enum EquipmentSlotGroup {
    /**
     * Lacks HAND, ARMOR and BODY, which Minecraft's has, so loading those slots throws.
     */
    ANY, MAINHAND, OFFHAND, FEET, LEGS, CHEST, HEAD
}
