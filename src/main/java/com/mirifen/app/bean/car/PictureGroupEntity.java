/*
 * Holds one group of the picture list, built in a single constructor call from a header string, a
 * Footer and the child pictures; only the footer's name can change afterwards.
 */
package com.mirifen.app.bean.car;

import java.util.List;

/**
 * A group of the picture list: header, pictures and footer.
 */
public class PictureGroupEntity {
    private Footer footer;
    private List<PictureChildEntity> children;
    private String header;

    /**
     * Stores the children list reference as given, so later changes to that list show up in this
     * group.
     */
    public PictureGroupEntity(String header, Footer footer, List<PictureChildEntity> children) {
        this.header = header;
        this.footer = footer;
        this.children = children;
    }

    public Footer getFooter() {
        return footer;
    }

    public List<PictureChildEntity> getChildren() {
        return children;
    }

    public String getHeader() {
        return header;
    }

    public static class Footer {
        private String name;
        private String image;

        public Footer(String name, String image) {
            this.name = name;
            this.image = image;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImage() {
            return image;
        }
    }
}
