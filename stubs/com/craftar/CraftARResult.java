// Stand-in for the CraftAR SDK's search result (com.craftar.CraftARResult), which no registry serves.
package com.craftar;

public class CraftARResult {
    private final Item item;

    CraftARResult(String itemName) {
        item = new Item(itemName);
    }

    public Item getItem() {
        return item;
    }

    /** The recognised item, named as in the collection. */
    public static class Item {
        private final String itemName;

        Item(String itemName) {
            this.itemName = itemName;
        }

        public String getItemName() {
            return itemName;
        }
    }
}
