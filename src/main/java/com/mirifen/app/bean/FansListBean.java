package com.mirifen.app.bean;

/**
 * Fans of an author (yiluAuthor/GetFansList).
 */
public class FansListBean {
    public static class PageBean {
        /**
         * This class has no setter, so it never changes the value itself; it reads 0 when the
         * field is absent.
         */
        private int nextPage;

        public int getNextPage() {
            return nextPage;
        }
    }
}
