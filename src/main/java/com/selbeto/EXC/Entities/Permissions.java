package com.selbeto.EXC.Entities;

/**
 * Element type of User.PermissionList. The list is never set or read, so it has no fields.
 */
public class Permissions {
}
