// Stand-in for Material Styled Dialogs' Style (not served): how the dialog's header looks.
package com.github.javiersantos.materialstyleddialogs.enums;

public enum Style {
    HEADER_WITH_ICON, HEADER_WITH_TITLE
}
